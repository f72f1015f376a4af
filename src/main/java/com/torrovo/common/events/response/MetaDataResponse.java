package com.torrovo.common.events.response;

/**
 * A metadata event: the note and its raw metadata bytes.
 */
public class MetaDataResponse extends EventResponse {
    private String noteHash;
    private byte[] metaData;

    public MetaDataResponse(String noteHash, byte[] metaData) {
        this.noteHash = noteHash;
        this.metaData = metaData;
    }

    public String getNoteHash() {
        return noteHash;
    }

    public byte[] getMetaData() {
        return metaData;
    }
}
