package app.errors

class NetworkError : Exception()
