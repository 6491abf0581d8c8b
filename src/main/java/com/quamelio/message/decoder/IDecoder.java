package com.quamelio.message.decoder;

/**
*
* decoder interface.
*
*/
public interface IDecoder {

}
