// Stand-in for the library's result constant that AppProvider's merged int constructor stores.
package work;

public enum Outcome {
    SUCCESS
}
