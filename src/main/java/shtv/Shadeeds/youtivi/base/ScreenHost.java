package shtv.Shadeeds.youtivi.base;

/**
 * The activity that hosts the screens. It declares no methods, so implementers take on no contract.
 */
public interface ScreenHost {
}
