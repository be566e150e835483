package unnamed;

/** Stand-in for the Kotlin runtime's marker type of synthetic constructors; it is only passed as null. */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
