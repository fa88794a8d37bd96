// Moved out of UseCaseModuleUseCaseModuleClosure.invoke: use cases that nothing but this module names and
// that no file defines (README, "Left out").
import instrument.GetInstrumentsUseCase
import trading.CloseAllPositionsUseCase
        module.factoryOf(::CloseAllPositionsUseCase)
        module.factoryOf(::GetInstrumentsUseCase)
