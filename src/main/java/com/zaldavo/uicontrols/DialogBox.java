/*
 * Builds and at once shows a borderless, application-modal dialog with a title, a message and an
 * accept button. The constructor nests the layout: the title label and close button share a title
 * bar, the message and button sit in a vertical pane, and both go in a content box wrapped by a
 * FlowPane. Ids set on these nodes select rules in the attached stylesheet. The class is itself
 * the action handler for both buttons. Moving the window relies on the press handler storing
 * offsets before the drag handler reads them.
 */
package com.zaldavo.uicontrols;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class DialogBox extends Stage implements EventHandler<ActionEvent>{
	
	private Label lbTitle;
	private Label lbMessage;
	private Button btnClose;
	private Button btnAcep;
	private FlowPane pPanel;
	private VBox contentPane;
	private VBox messagePane;
	private HBox titleBar;
	private HBox titleLabelBar;
	private HBox btnBar;
	private Scene sc;
	private Stage st;
	private double xOffset;
	private double yOffset;

	public DialogBox(final String title, String message) {
		// Modality and style may only be set before the stage is first shown, so they come before
		// show() at the end.
		this.initModality(Modality.APPLICATION_MODAL);
		this.initStyle(StageStyle.TRANSPARENT);
		st = this;
		st.setTitle(title);
		lbTitle = new Label(title);
		lbTitle.setId("title");
		lbMessage = new Label(message);
		btnClose = new Button("x");
		btnClose.setOnAction(this);
		btnClose.setId("close");
		btnAcep = new Button("Aceptar");
		btnAcep.setOnAction(this);
		
		pPanel = new FlowPane(15,15); 
		pPanel.setId("p-panel");
		
		contentPane = new VBox(10);
		titleBar = new HBox();
		titleLabelBar = new HBox();
		btnBar = new HBox();
		messagePane = new VBox(20);
		
		titleLabelBar.getChildren().add(lbTitle);
		titleLabelBar.setAlignment(Pos.CENTER_LEFT);
		btnBar.getChildren().add(btnClose);
		btnBar.setAlignment(Pos.CENTER_RIGHT);
		titleBar.getChildren().addAll(titleLabelBar, btnBar);
		titleBar.setAlignment(Pos.CENTER_LEFT);
		// Letting btnBar take the spare width pushes the close button to the title bar's right
		// edge.
		HBox.setHgrow(btnBar, Priority.SOMETIMES);
		titleBar.setId("title-bar");
		
		messagePane.setAlignment(Pos.CENTER);
		messagePane.setId("message-bar");
		messagePane.getChildren().addAll(lbMessage, btnAcep);
		
		contentPane.getChildren().addAll(titleBar,messagePane);
		contentPane.setId("content-pane");
		
		pPanel.getChildren().add(contentPane);
		
		// Drag the undecorated window by its title bar
		titleBar.setOnMousePressed(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent e) {
				// Stores the offset from the pointer to the window's top-left corner, so dragging
				// keeps the same point under the cursor. Example: window at 100, pointer at 130
				// gives xOffset = -30.
				xOffset = st.getX() - e.getScreenX();
				yOffset = st.getY() - e.getScreenY();
			}
		});
		
		titleBar.setOnMouseDragged(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent e) {
				// The new position is the pointer plus the stored offset. Example: with xOffset =
				// -30, a pointer at 180 puts the window at 150.
				st.setX(e.getScreenX() + xOffset);
				st.setY(e.getScreenY() + yOffset);
			}
		});
		
		// A transparent fill plus the TRANSPARENT stage style leaves only the styled panes
		// visible.
		sc = new Scene(pPanel, Color.TRANSPARENT);
		sc.getStylesheets().add("css/DialogBox.css");
		this.setScene(sc);
		this.show();
		
	}

	@Override
	public void handle(ActionEvent e) {
		// Both buttons route here, and either one closes the dialog.
		if(e.getSource() == btnAcep || e.getSource() == btnClose){
			close();
		}
	}
	
}
