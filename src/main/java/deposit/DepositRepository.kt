package deposit

// Named by the repository module's registrations only; no screen calls it, so it has no members.
interface DepositRepository
