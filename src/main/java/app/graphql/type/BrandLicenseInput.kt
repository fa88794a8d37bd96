package app.graphql.type

data class BrandLicenseInput(
  val brandKey: String,
  val licenseKey: String,
)
