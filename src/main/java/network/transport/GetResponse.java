/*
 * Holds the status code and joined body of an HTTP GET; only status 200 counts as success, and
 * toString returns the body text.
 */
package network.transport;

public final class GetResponse
        implements Response {
    public final StringBuilder body;
    public final int statusCode;

    public GetResponse(int statusCode, StringBuilder responseBody) {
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
