package com.obbezo.mvp.net;

/**
 * An answer of the API: ApiTransformers turns one that is null or reports an error into a NetError.
 */
public interface NetModel {
    boolean isNull();

    String getErrorMsg();

    int getRequestCode();
}
