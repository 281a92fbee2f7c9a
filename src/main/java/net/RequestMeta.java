/*
 * Plain fields that Gson serializes as the request's JSON.
 */
package net;

public class RequestMeta {
    public int queryType;
    public int offset;
    public int flags;
    public String body;
}
