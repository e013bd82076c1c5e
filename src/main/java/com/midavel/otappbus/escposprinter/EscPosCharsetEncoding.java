/*
 * Pairs a charset name with the three-byte ESC/POS ESC t command that selects character code table
 * id.
 */
package com.midavel.otappbus.escposprinter;

public class EscPosCharsetEncoding {
    private byte[] charsetCommand;
    private String charsetName;

    public EscPosCharsetEncoding(String charsetName,int id){
        this.charsetName = charsetName;
        // The cast keeps only id's low 8 bits, so 256 becomes 0.
        this.charsetCommand = new byte[]{0x1B, 0x74, (byte)id};
    }

    public byte[] getCommand(){

        return this.charsetCommand;
    }
    public String getName(){
        return this.charsetName;
    }
}
