/*
 * Base for custom GL shader programs: the constructor builds a program from the two shader sources
 * through GlPrograms, stores its handle in program and logs it, and subclasses implement draw with
 * that handle.
 */
package app.gl

import app.camera.CameraLogs
import capture.GlPrograms
import java.nio.Buffer

/**
 * Create your own shader program,
 */
abstract class ShaderProgram(
    vertexShader: String,
    fragmentShader: String
) {
    /**
     * shader program handle
     */
    val program: Int = GlPrograms.createProgram(vertexShader, fragmentShader)

    /**
     * Runs after the program initializer above it, so the logged handle is already set.
     */
    init {
        CameraLogs.cameraLogger.v(
            javaClass.simpleName,
            "constructor :: compiled shader($program)"
        )
    }

    /**
     * draw implementation
     */
    abstract fun draw(
        textureType: Int,
        textureTarget: Int,
        textureId: Int,
        vertexBuffer: Buffer,
        stride: Int,
        matrix: FloatArray
    )
}
