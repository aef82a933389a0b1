package app.event

/**
 * 带时间戳的值
 */
class TimestampedValue<T>(val value: T?, val timestamp: Long)
