package app.upload

/**
 * Empty marker type; it has no members, so the type alone carries the meaning.
 */
interface ReportMarker
