package app.errors

class NetworkError : Exception("Network error")
