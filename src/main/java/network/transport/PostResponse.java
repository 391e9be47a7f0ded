/*
 * Holds the status code and joined body of an HTTP POST; success means exactly status 200, and
 * toString returns the body.
 */
package network.transport;

public final class PostResponse
        implements Response {
    public final StringBuilder body;
    public final int statusCode;

    public PostResponse(int statusCode, StringBuilder responseBody) {
        this.statusCode = statusCode;
        body = responseBody;
    }

    public boolean isSuccess() {
        return 200 == statusCode;
    }

    public String toString() {
        return body.toString();
    }
}
