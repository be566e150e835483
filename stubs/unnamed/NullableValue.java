package unnamed;

/** Stand-in for the Kotlin runtime's marker of a value that may be null. */
public @interface NullableValue {
}
