package unnamed;

/** Stand-in for the Kotlin runtime's marker of a value that is never null. */
public @interface NotNullValue {
}
