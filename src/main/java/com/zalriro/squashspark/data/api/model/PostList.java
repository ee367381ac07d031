/*
 * Wraps a list of Post objects in a single field named errDesc, with plain accessors.
 */
package com.zalriro.squashspark.data.api.model;

import java.util.List;

public class PostList {
    private List<Post> errDesc;

    public List<Post> getErrDesc() {
        return errDesc;
    }

    public void setErrDesc(List<Post> errDesc) {
        this.errDesc = errDesc;
    }
}
