package failures

class NoActiveAccountError : Exception()
