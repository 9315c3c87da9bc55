package functions

interface NoArgFunction : () -> Any?

interface OneArgFunction : (Any?) -> Any?
