package com.example.mvplibrary.commom;

/**
 * Base of the request parameter names (HttpParamKey adds the app's own).
 */
public class HttpBaseParamKey {
}
