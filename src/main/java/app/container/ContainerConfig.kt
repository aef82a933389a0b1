package app.container

/**
 * 容器配置
 */
class ContainerConfig(
    val launchMode: Int, val immersive: Boolean, val statusColor: Int,
    val lightStatus: Boolean, val windowColor: Int
) {

}
