/*
 * Uploads a caller-supplied RGBA byte frame into its own GL texture on every draw and renders it
 * as an alpha-blended quad into the default framebuffer. The constructor builds direct float
 * buffers from the companion's vertex and texture-coordinate tables, resolves the shader locations
 * and creates one texture with clamp-to-edge wrapping and linear filtering. draw first copies the
 * frame through setFrame into a fresh heap buffer, and when width or height is not positive it
 * only logs an error. Otherwise it binds state, uploads the pixels with glTexImage2D, draws a
 * four-vertex triangle strip, restores state and drops the copied pixels.
 */
package com.torrato.base.media.camera.render.texture

import android.opengl.GLES20
import camera.cameraLogger
import capture.GlErrorChecker
import app.gl.ShaderProgram
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class RgbaTexture : ShaderProgram(
    vShader = """
uniform mat4 vMatrix;
attribute vec4 vertex_Pos;
attribute vec2 fragment_Pos;
varying vec2 v_texCoord;
void main() {
    v_texCoord = fragment_Pos;
    gl_Position = vMatrix * vertex_Pos;
}
    """,
    fShader = """
precision mediump float;
varying vec2 v_texCoord;
uniform sampler2D texture_rgba;

void main() {
    gl_FragColor = texture2D(texture_rgba, v_texCoord);
}
    """
) {
    companion object {
        /**
         * These are four vertices of three floats each, ordered bottom-left, bottom-right,
         * top-left, top-right, so a triangle strip covers clip space from -1 to 1 in both axes.
         */
        var VERTEX_DATA = floatArrayOf(
            // X, Y, Z
            -1.0f, -1.0f, 0f,
            1.0f, -1.0f, 0f, -1.0f,
            1.0f, 0f, 1.0f, 1.0f, 0f
        )
        /**
         * The coordinates are padded to three floats per vertex so they share the 12-byte stride.
         * V is 1 at the bottom vertices and 0 at the top, so row 0 of the pixel data appears at
         * the top of the quad.
         */
        var TEXTURE_DATA = floatArrayOf(
            // X, Y, Z
            0f, 1.0f, 0f,
            1.0f, 1.0f, 0f, 0f,
            0f, 0f, 1.0f, 0f, 0f
        )
    }

    /**
     * Declared before the init block because initialisers run in source order and initLocations
     * and the constructor log read tag.
     */
    private val tag: String = RgbaTexture::class.java.simpleName

    /**
     * 顶点坐标Buffer
     */
    private val vertexBuffer: FloatBuffer

    /**
     * 纹理坐标Buffer
     */
    private val textureBuffer: FloatBuffer

    /**
     * uniform mat4 vMatrix;
     */
    private var mvpLocation = 0

    /**
     * attribute vec4 vertex_Pos;
     */
    private var vertexPosLocation = 0

    /**
     * uniform sampler2D texture_rgba;
     */
    private var textureLocation = 0

    /**
     * 顶点个数
     */
    private val vertexCount: Int

    /**
     * 顶点之间的偏移量
     */
    private val vertexStride: Int

    /**
     * attribute vec2 fragment_Pos;
     */
    private var fragmentPosLocation = 0
    /**
     * Holds the single texture name created in the constructor; draw always binds index 0.
     */
    private val textureIds = IntArray(1)
    private var width = 0
    private var height = 0
    private var rotation = 0
    /**
     * Set by setFrame and nulled again at the end of a drawn frame, so each upload uses the frame
     * passed to that same draw call.
     */
    private var pixels: ByteBuffer? = null
    private val mvpMatrix = FloatArray(16)

    init {
        // 每个顶点3个坐标
        vertexCount = VERTEX_DATA.size / 3
        // The stride is 3 floats × 4 bytes = 12, and the line above gives vertexCount = 12 / 3 =
        // 4.
        vertexStride = 12

        // glVertexAttribPointer reads the buffer from native code, so the memory is direct and in
        // native byte order; 12 floats need 48 bytes.
        vertexBuffer = ByteBuffer.allocateDirect(VERTEX_DATA.size * 4) //java char 占2个字节，float占4个字节
            .order(ByteOrder.nativeOrder()) //使用本地硬件设备的字节顺序
            .asFloatBuffer() //把底层byte数组作为一个float缓冲区
            .put(VERTEX_DATA) //向缓冲区放入顶点坐标数据
        // put leaves the position at the end of the data, and GL reads from the current position,
        // so it is reset to the first vertex.
        vertexBuffer.position(0) //设置缓冲区起始位置

        //为纹理坐标申请内存空间
        textureBuffer = ByteBuffer.allocateDirect(TEXTURE_DATA.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(TEXTURE_DATA)
        textureBuffer.position(0)

        initLocations()

        //自动生成纹理ID
        GLES20.glGenTextures(1, textureIds, 0)

        // textureIds has one entry, so the clamp and linear filtering are set on the only texture
        // this class creates.
        for (textureId in textureIds) {
            //绑定当前纹理
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
            //设置纹理环绕方式为GL_CLAMP_TO_EDGE
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE
            )
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE
            )
            //设置纹理过滤方式为GL_LINEAR
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR
            )
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR
            )
        }

        cameraLogger.d(
            tag, "constructor :: program = $program, "
                    + "textures = ${textureIds.joinToString { "$it" }}"
        )
    }

    override fun draw(
        width: Int, height: Int, rotation: Int, buffer: Buffer, textureId: Int,
        mvpMatrix: FloatArray
    ) {
        setFrame(width, height, rotation, buffer)

        // width and height were just set by setFrame, so a frame with a zero dimension skips all
        // GL work.
        if (this.width > 0 && this.height > 0) {
            // With source-alpha blending, pixels whose alpha is below 255 mix with the grey clear
            // colour instead of replacing it.
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
            GLES20.glEnable(GLES20.GL_BLEND)
            //告知渲染上下文需要使用的着色器程序
            GLES20.glUseProgram(program)

            cameraLogger.logTrace(
                tag,
                "draw :: width = $width, height = $height, rotation = $rotation"
            )

            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
            GLES20.glClearColor(0.2f, 0.2f, 0.2f, 1.0f)
            GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT or GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_STENCIL_BUFFER_BIT)

            //为顶点属性赋值
            GLES20.glUniformMatrix4fv(mvpLocation, 1, false, mvpMatrix, 0)
            GLES20.glEnableVertexAttribArray(vertexPosLocation)
            GLES20.glVertexAttribPointer(
                vertexPosLocation,
                3,
                GLES20.GL_FLOAT,
                false,
                vertexStride,
                vertexBuffer
            )
            //使能顶点属性
            GLES20.glEnableVertexAttribArray(fragmentPosLocation)
            // fragment_Pos is a vec2, so of the three floats read per vertex only the first two
            // reach the shader.
            GLES20.glVertexAttribPointer(
                fragmentPosLocation,
                3,
                GLES20.GL_FLOAT,
                false,
                vertexStride,
                textureBuffer
            )
            //激活Texture单元 0
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            //将纹理ID绑定到当前的Texture单元上
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0])
            //用来加载图片RGBA数据生成纹理
            GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, this.width, this.height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels
            )
            //将激活的纹理单元传递到着色器里面
            GLES20.glUniform1i(textureLocation, 0)

            //渲染
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount)

            //禁止顶点属性
            GLES20.glDisableVertexAttribArray(fragmentPosLocation)
            GLES20.glDisableVertexAttribArray(vertexPosLocation)
            //解绑纹理
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
            GLES20.glDeleteProgram(0)
            // Blending is switched off again so later draws on the same context are not blended.
            GLES20.glDisable(GLES20.GL_BLEND)

            // Releasing the copy here means every draw must bring its own frame, which draw does
            // by calling setFrame first.
            pixels?.clear()
            pixels = null
        } else {
            cameraLogger.e(tag, "draw :: error, no frame")
        }
    }

    /**
     * Each handle is passed to GlErrorChecker.checkLocation with a tag-prefixed label, so a name
     * missing from the linked program can be reported.
     */
    private fun initLocations() {
        // Matrix的句柄
        mvpLocation = GLES20.glGetUniformLocation(program, "vMatrix")
        GlErrorChecker.checkLocation(mvpLocation, "$tag.vMatrix")
        // 顶点坐标的句柄
        vertexPosLocation = GLES20.glGetAttribLocation(program, "vertex_Pos")
        GlErrorChecker.checkLocation(vertexPosLocation, "$tag.vertex_Pos")
        // 纹理坐标的句柄
        fragmentPosLocation = GLES20.glGetAttribLocation(program, "fragment_Pos")
        GlErrorChecker.checkLocation(fragmentPosLocation, "$tag.fragment_Pos")
        // Texture的句柄
        textureLocation = GLES20.glGetUniformLocation(program, "texture_rgba")
        GlErrorChecker.checkLocation(textureLocation, "$tag.texture_rgba")
    }

    /**
     * 输入画面属性
     *
     * @param frameWidth    画面宽
     * @param frameHeight   画面高
     * @param frameRotation 画面旋转角度
     * @param buffer        RGBA 数据
     */
    private fun setFrame(frameWidth: Int, frameHeight: Int, frameRotation: Int, buffer: Buffer) {
        this.width = frameWidth
        this.height = frameHeight
        this.rotation = frameRotation

        // This copies exactly width × height × 4 bytes from index 0 of the backing array, ignoring
        // the buffer's position; for 640 × 480 that is 1,228,800 bytes. buffer must be
        // array-backed, since array() throws otherwise, and it must hold at least that many bytes,
        // or System.arraycopy throws IndexOutOfBoundsException.
        val rgbaData = ByteBuffer.allocate(frameWidth * frameHeight * 4)
        System.arraycopy(buffer.array(), 0, rgbaData.array(), 0, rgbaData.capacity())

        this.pixels = rgbaData
    }
}
