package logging

// Named by the repository module (closures 1x40-1x42); no screen calls them, so they have no members.
class LogEventDispatcher

class LogEventBuffer

class LogEventStore
