package tensor

import kotlin.math.min

class Tensor(
    var shape: IntArray
) {
    /**
     * Product of all dimensions, so a zero dimension gives an empty buffer; for example, shape [2,
     * 3] gives 6.
     */
    var size: Int = computeSize(shape)
    var data: FloatArray = FloatArray(size)

    val rank get() = shape.size
    fun getDim(i: Int) = shape[i]

    // Resizes the buffer to the new shape, keeping as many existing values as fit
    fun reshape(shape: IntArray) {
        this.shape = shape
        val size = computeSize(shape)
        val data = FloatArray(size)
        // Copies the flat prefix only: shrinking 6 to 4 keeps the first four values, and growing
        // pads with zeros.
        System.arraycopy(this.data, 0, data, 0, min(this.size, size))
        this.data = data
        this.size = size
    }

    companion object {
        private fun computeSize(shape: IntArray): Int = shape.product()
        private fun IntArray.product(): Int {
            // An empty shape throws here, so constructing or reshaping to rank zero fails.
            if (this.isEmpty()) {
                throw UnsupportedOperationException("Empty array can't be reduced.")
            }
            var result: Int = this[0]
            for (i in 1..this.lastIndex) {
                result *= this[i]
            }
            return result
        }
    }
}
