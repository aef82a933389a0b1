/*
 * Draws an existing 2D texture as a rectangle into the default framebuffer, using a pass-through
 * shader pair whose vertex stage multiplies each position by the supplied MVP matrix. The
 * constructor resolves the attribute and uniform locations once. Each draw call then clears the
 * screen to dark grey and binds the program and the texture to unit 0. It feeds the rectangle's
 * position and texture-coordinate arrays from a Drawable2d, draws them as a triangle strip and
 * unbinds everything again. The image comes only from textureId, and the width, height and
 * rotation arguments appear only in the trace log.
 */
package com.torrato.base.media.camera.render.texture

import android.graphics.Point
import android.opengl.GLES20
import camera.cameraLogger
import capture.GlErrorChecker
import app.gl.ShaderProgram
import java.nio.Buffer

class FrameTextureRenderer : ShaderProgram(
    vShader = """
uniform mat4 uMVPMatrix;
attribute vec4 aPosition;
attribute vec2 aTextureCoord;
varying vec2 vTextureCoord;
void main() {
    gl_Position = uMVPMatrix * aPosition;
    vTextureCoord = aTextureCoord;
}
""",
    fShader = """
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
void main() {
    gl_FragColor = texture2D(sTexture, vTextureCoord);
}
"""
) {
    companion object

    /**
     * Must stay above the init block: Kotlin runs property initialisers and init blocks in source
     * order, so tag has to be set before initLocations puts it into its check labels.
     */
    private val tag: String = FrameTextureRenderer::class.java.simpleName

    private var drawable: Drawable2d = Drawable2d(Drawable2d.Prefab.FULL_RECTANGLE)

    /**
     * These start at 0 and are filled once by initLocations during construction; every draw reuses
     * them without looking them up again.
     */
    private var positionLocation = 0
    private var matrixLocation = 0
    private var texCoordLocation = 0

    init {
        initLocations()
        cameraLogger.d(tag, "constructor :: program = $program")
    }

    val version = 1

    private var size: Point = Point()

    override fun draw(
        width: Int, height: Int, rotation: Int, buffer: Buffer, textureId: Int,
        mvpMatrix: FloatArray
    ) {
        cameraLogger.logTrace(tag, "draw :: width = $width, height = $height, "
                + "rotation = $rotation, texId = $textureId, mvpMat = ${mvpMatrix.contentToString()}\n")

        // Framebuffer 0 is the window surface, so the clear and the draw land on screen even if an
        // offscreen target was left bound.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glClearColor(0.2f, 0.2f, 0.2f, 1.0f)
        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT or GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_STENCIL_BUFFER_BIT)
        GlErrorChecker.checkGlError("draw Start")

        GlErrorChecker.checkGlError("glBindFramebuffer")

        GLES20.glUseProgram(program)
        GlErrorChecker.checkGlError("glUseProgram")

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GlErrorChecker.checkGlError("glActiveTexture")

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GlErrorChecker.checkGlError("glBindTexture")

        // Copy the model / view / projection matrix over.
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, mvpMatrix, 0)
        // transpose is false because GLES 2.0 expects the matrix in column-major order as given.
        GlErrorChecker.checkGlError("glUniformMatrix4fv : $matrixLocation")

        // Prepare the triangle coordinate data
        GLES20.glEnableVertexAttribArray(positionLocation)
        GlErrorChecker.checkGlError("glEnableVertexAttribArray maPositionLoc")
        // Stride 8 is two 4-byte floats, matching size 2, so each vertex reads one consecutive X,Y
        // pair from the drawable's array.
        GLES20.glVertexAttribPointer(
            positionLocation,       // aPosition
            2,                      // size
            GLES20.GL_FLOAT,        // type
            false,              // normalized
            8,                      // stride
            drawable.vertexArray    // offset
        )
        GlErrorChecker.checkGlError("glVertexAttribPointer")

        GLES20.glEnableVertexAttribArray(texCoordLocation)
        GlErrorChecker.checkGlError("glEnableVertexAttribArray maTextureCoordLoc")
        // Texture coordinates use the same layout of two floats per vertex with an 8-byte stride.
        GLES20.glVertexAttribPointer(
            texCoordLocation,       // aTexCoord
            2,                      // size
            GLES20.GL_FLOAT,        // type
            false,              // normalized
            8,                      // stride
            drawable.texCoordArray   // offset
        )
        GlErrorChecker.checkGlError("glVertexAttribPointer")

        // Draw the triangle
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, drawable.vertexCount)
        GlErrorChecker.checkGlError("glDrawArrays")

        // Disable vertex data
        GLES20.glDisableVertexAttribArray(positionLocation)
        GLES20.glDisableVertexAttribArray(texCoordLocation)

        // Done -- disable texture, etc.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        // Unbinding the texture and the program leaves the context neutral for whichever renderer
        // draws next on it.
        GLES20.glUseProgram(0)
    }

    /**
     * Looks up the three names declared in the shaders on the built program and hands each result
     * to GlErrorChecker.checkLocation with a tag-prefixed label, so a name the linker dropped
     * (location -1) can be reported by name.
     */
    private fun initLocations() {
        positionLocation = GLES20.glGetAttribLocation(program, "aPosition")
        GlErrorChecker.checkLocation(positionLocation, "$tag.aPosition")

        texCoordLocation = GLES20.glGetAttribLocation(program, "aTextureCoord")
        GlErrorChecker.checkLocation(texCoordLocation, "$tag.aTextureCoord")

        matrixLocation = GLES20.glGetUniformLocation(program, "uMVPMatrix")
        GlErrorChecker.checkLocation(matrixLocation, "$tag.uMVPMatrix")
    }
}
