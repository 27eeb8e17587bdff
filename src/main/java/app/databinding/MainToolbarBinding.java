/*
 * Base binding for a main toolbar layout that holds typed, final references to its left and right
 * panels, back, menu, numbered and action buttons, logo, close button and content frame. A
 * concrete subclass maps the views and hands them to the constructor; this class adds no binding
 * logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

abstract public class MainToolbarBinding extends ViewDataBinding {
    public final Button backButton;
    public final RelativeLayout leftPanel;
    public final Button menuButton;
    public final ImageView logoView;
    public final Toolbar toolbar;
    public final RelativeLayout rightPanel;
    public final Button button1;
    public final Button button2;
    public final Button button3;
    public final Button button4;
    public final Button button5;
    public final Button button6;
    public final Button button7;
    public final Button button8;
    public final Button actionButton1;
    public final Button actionButton2;
    public final Button actionButton3;
    public final AppCompatImageButton closeButton;
    public final FrameLayout contentFrame;

    /**
     * Passes the component, root view and observable local field count to ViewDataBinding, then
     * stores each view exactly as given. Argument order must match the fields, since several
     * parameters share the Button type and would not be caught if swapped.
     */
    protected MainToolbarBinding(Object _bindingComponent,
                                 View _root,
                                 int _localFieldCount,
                                 Button backButton,
                                 RelativeLayout leftPanel,
                                 Button menuButton,
                                 ImageView logoView,
                                 Toolbar toolbar,
                                 RelativeLayout rightPanel,
                                 Button button1,
                                 Button button2,
                                 Button button3,
                                 Button button4,
                                 Button button5,
                                 Button button6,
                                 Button button7,
                                 Button button8,
                                 Button actionButton1,
                                 Button actionButton2,
                                 Button actionButton3,
                                 AppCompatImageButton closeButton,
                                 FrameLayout contentFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.leftPanel = leftPanel;
        this.menuButton = menuButton;
        this.logoView = logoView;
        this.toolbar = toolbar;
        this.rightPanel = rightPanel;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.actionButton1 = actionButton1;
        this.actionButton2 = actionButton2;
        this.actionButton3 = actionButton3;
        this.closeButton = closeButton;
        this.contentFrame = contentFrame;
    }
}
