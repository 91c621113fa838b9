// Stand-in for NoHttp's rest.Response under its obfuscated name h (not served); the same type as Response.
package com.yanzhenjie.nohttp.rest;

public interface h<T> extends Response<T> {
}
