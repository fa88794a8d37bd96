package phone

// Koin binds it (RepositoryModule); no caller reads a member of it
class PhoneMapper
