// Stand-in for xUtils3 (org.xutils:xutils 3.x): a request body set with RequestParams.setRequestBody.
package org.xutils.http.body;

import java.io.IOException;
import java.io.OutputStream;

public interface RequestBody {
    String getContentType();

    void writeTo(OutputStream out) throws IOException;
}
