/*
 * One cart entry that holds a moving, a storage and a packing model, all three created with each
 * instance.
 */
package com.lanvenor.rajapindah.model.order.cart;

import java.io.Serializable;

public class ModelRaja implements Serializable {
    
    public MRajaPindah mrajaPindah = new MRajaPindah();
    public MRajaSimpan mrajaSimpan = new MRajaSimpan();
    public MRajaPacking mrajaPacking = new MRajaPacking();

}
