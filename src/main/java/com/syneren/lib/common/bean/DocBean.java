/*
 * Serializable record of a document's ID, path and name, exposed through plain getters and
 * setters; all three are strings that stay null until set.
 */
package com.syneren.lib.common.bean;

import java.io.Serializable;

public class DocBean implements Serializable {
    private String DocumentID;
    private String DocPath;
    private String DocName;

    public String getDocumentID() {
        return DocumentID;
    }

    public void setDocumentID(String documentID) {
        DocumentID = documentID;
    }

    public String getDocPath() {
        return DocPath;
    }

    public void setDocPath(String docPath) {
        DocPath = docPath;
    }

    public String getDocName() {
        return DocName;
    }

    public void setDocName(String docName) {
        DocName = docName;
    }
}
