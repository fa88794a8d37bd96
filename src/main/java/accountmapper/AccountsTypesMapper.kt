package accountmapper

// Bound in the repository module and handed to AccountRepository, which maps account types itself.
class AccountsTypesMapper
