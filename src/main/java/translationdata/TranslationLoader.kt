package translationdata

// Named by the repository module (closure 1x47); the translations are downloaded by
// app.translation.TranslationRepository, so nothing calls it and it has no members.
class TranslationLoader
