package pl.sytarix.commonmobilereader.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;

public class Real48 {

    /**
     * Decodes a 6-byte Real48 into the big-endian double layout that ByteBuffer reads. Byte 0 is
     * the exponent (0 means zero), and bytes 1 to 5 hold the mantissa, with the sign in the top
     * bit of byte 5.
     */
    public static double Real48ToDouble(byte[] real) {

        byte[] temp = new byte[8];

        if (real[0] == 0) {
            return 0;
        }

        temp[7] = 0;
        temp[6] = (byte) (real[1] << 5);
        temp[5] = (byte) (((real[1] >> 3) & 0x1F) | (real[2] << 5));
        temp[4] = (byte) (((real[2] >> 3) & 0x1F) | (real[3] << 5));
        temp[3] = (byte) (((real[3] >> 3) & 0x1F) | (real[4] << 5));
        temp[2] = (byte) ((real[4] >> 3) & 0x1F);
        temp[2] |= (real[5] & 0x7F) << 5;
        temp[1] = (byte) ((real[5] >> 3) & 0x0F);

        int r = (real[0] & 0xFF);
        // 0x37E = 1023 - 0x81 rebiases the exponent, e.g. byte 0 = 0x81 gives 0x3FF, which is 2^0.
        r += 0x37E;
        temp[1] |= (r & 0xF) << 4;
        temp[0] = (byte) (r >> 4);
        temp[0] |= (real[5] & 0x80);
        BigDecimal doubleValue = new BigDecimal(ByteBuffer.wrap(temp).getDouble());
        // HALF_UP rounds halves away from zero to 2 decimals, e.g. 0.125 gives 0.13 and -0.125 gives -0.13.
        doubleValue = doubleValue.setScale(2, RoundingMode.HALF_UP);
        return doubleValue.doubleValue();
      }


    /**
     * Inverse of Real48ToDouble. Only the top 39 mantissa bits fit and the rest are dropped, e.g.
     * 1.0 gives {0x81, 0, 0, 0, 0, 0}.
     */
    public static byte[] Double2Real48(double d){


        byte[] r48 = new byte[6];

        byte[] da = new byte[8];

        Long l = Double.doubleToRawLongBits(d);

        // da holds the bits little-endian, so da[7] carries the sign and the top exponent bits.
        da[7] = (byte)((l >> 56) & 0xFF);
        da[6] = (byte)((l >> 48) & 0xFF);
        da[5] = (byte)((l >> 40) & 0xFF);
        da[4] = (byte)((l >> 32) & 0xFF);
        da[3] = (byte)((l >> 24) & 0xFF);
        da[2] = (byte)((l >> 16) & 0xFF);
        da[1] = (byte)((l >> 8) & 0xFF);
        da[0] = (byte)((l >> 0) & 0xFF);

//Zeros the Real48
        for (int i = 0; i<r48.length; i++)
            r48[i] = 0;

//Copy sign
        r48[5] |= da[7] & 0x80;
//Clear sign bit
        byte b1_1 = (byte)(da[7]&0x7F);
        byte b1_2 = (byte)(da[6]&0xF0);

//Combine the two exponent parts together
        byte e1 = (byte)(b1_1<<4);
        // >>= on a byte sign-extends, so the mask clears the bits shifted in from a set top bit.
        b1_2 >>= 4;
        b1_2 &= 0x0F;
        int e2 = e1|b1_2;

        if(b1_1==0)
        {
//If the upper exponent bits are zero, the Real value is treated as zero
            return r48;
        }

//Rebias the exponent: subtract the double bias 1023 and add the Real48 bias 0x81
        e2 -= 1023;
        // Only the low 8 bits of e2 reach r48[0]. For 1.0, e2 is -1, and -1 - 1023 wraps to 0 in
        // the byte, so adding 0x81 gives 0x81.
        r48[0] = (byte)e2;
        r48[0] += 0x81;

//Copy 4 fraction bits from da byte 6 into r48 byte 5
        r48[5] |= ((da[6]&0x0F)<<3) & 0xF8;
//Copy the upper 3 bits of da byte 5 into r48 byte 5, the lower 5 bits shifted 3 times to left into r48 byte 4
        r48[5] |= ((da[5]&0xE0)>>5) & 0x07;
        r48[4] = (byte)(((da[5]&0x1F)<<3) & 0xF8);

//Same for da byte 4 into r48 bytes 4 and 3
        r48[4] |= ((da[4]&0xE0)>>5) & 0x07;
        r48[3] = (byte)(((da[4]&0x1F)<<3) & 0xF8);

//Same for da byte 3 into r48 bytes 3 and 2
        r48[3] |= ((da[3]&0xE0)>>5) & 0x07;
        r48[2] = (byte)(((da[3]&0x1F)<<3) & 0xF8);
//Same for da byte 2 into r48 bytes 2 and 1
        r48[2] |= ((da[2]&0xE0)>>5) & 0x07;
        r48[1] = (byte)(((da[2]&0x1F)<<3) & 0xF8);

//Copy the upper 3 bits of da byte 1 into r48 byte 1
        r48[1] |= ((da[1]&0xE0)>>5) & 0x07;


        return r48;
    }


}
