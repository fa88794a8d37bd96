package configmapping

/** The config repository's mapper; the repository maps the mobile config itself. */
class ConfigMapper
