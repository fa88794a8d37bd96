package closures

// A bound member reference as the compiler writes it (`fragment::onClicked`): the decompiled closures
// pass the arity, the receiver, the owner and the member's name and signature, and call through the receiver.
@Suppress("UNUSED_PARAMETER")
open class BoundReference(arity: Int, protected val receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int)
