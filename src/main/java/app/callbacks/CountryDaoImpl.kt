package app.callbacks

class CountryDaoImpl : CountryDao
