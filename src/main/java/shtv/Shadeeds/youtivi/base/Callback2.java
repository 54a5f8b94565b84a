package shtv.Shadeeds.youtivi.base;

/**
 * Declares no methods, so implementers take on no contract.
 */
public interface Callback2 {
}
