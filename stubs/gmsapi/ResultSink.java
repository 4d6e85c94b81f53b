// Stand-in for the receiving side of a Play services pending result.
package gmsapi;

public interface ResultSink {
    void setResult(Object result);
}
