package app.layout

/**
 * This class has no members and carries no state.
 */
class Placeholder
