package util2

@Suppress("unused")
class NoInstances private constructor()
