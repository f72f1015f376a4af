package com.torrovo.common.events.response;

/**
 * A destroy note event: the note, its owner's hash and the owner value as hex.
 */
public class DestroyNoteResponse extends EventResponse {
    private String noteHash;
    private String ownerHash;
    private String ownerValue;

    public String getNoteHash() {
        return noteHash;
    }

    public void setNoteHash(String noteHash) {
        this.noteHash = noteHash;
    }

    public String getOwnerHash() {
        return ownerHash;
    }

    public void setOwnerHash(String ownerHash) {
        this.ownerHash = ownerHash;
    }

    public String getOwnerValue() {
        return ownerValue;
    }

    public void setOwnerValue(String ownerValue) {
        this.ownerValue = ownerValue;
    }
}
