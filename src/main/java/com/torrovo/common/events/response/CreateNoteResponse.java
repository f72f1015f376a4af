package com.torrovo.common.events.response;

/**
 * A create note event: the note, its owner's hash, the owner value as hex and that value's Keccak-256 hash.
 */
public class CreateNoteResponse extends EventResponse {
    private String noteHash;
    private String ownerHash;
    private String ownerValue;
    private String ownerValueHash;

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

    public String getOwnerValueHash() {
        return ownerValueHash;
    }

    public void setOwnerValueHash(String ownerValueHash) {
        this.ownerValueHash = ownerValueHash;
    }
}
