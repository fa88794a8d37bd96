package mapper

/** Injected into TradingInstrumentsRepository, which maps the folders itself. */
class TradingInstrumentsRemoteMapper
