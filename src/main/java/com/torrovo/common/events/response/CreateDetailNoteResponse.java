package com.torrovo.common.events.response;

/**
 * The detail of a created note, read from its transaction's receipt: the owner value and the cipher value as hex.
 */
public class CreateDetailNoteResponse extends EventResponse {
    private String noteHash;
    private String ownerValue;
    private String cipherValue;

    public String getNoteHash() {
        return noteHash;
    }

    public void setNoteHash(String noteHash) {
        this.noteHash = noteHash;
    }

    public String getOwnerValue() {
        return ownerValue;
    }

    public void setOwnerValue(String ownerValue) {
        this.ownerValue = ownerValue;
    }

    public String getCipherValue() {
        return cipherValue;
    }

    public void setCipherValue(String cipherValue) {
        this.cipherValue = cipherValue;
    }
}
