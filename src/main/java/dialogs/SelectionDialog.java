package dialogs;

/**
 * The settings' single-choice list (player, protocol, update interval); it works as ChoiceDialog.
 */
public class SelectionDialog extends ChoiceDialog {
}
