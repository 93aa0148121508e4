/*
 * Opens a small JavaFX window with one centred button. Each click builds a new DialogBox, which
 * shows itself from its constructor, so no reference to it is kept.
 */
package com.zaldavo.uicontrols;

import javafx.application.Application;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.layout.FlowPane;
import javafx.stage.Stage;

public class DemoDialogBox extends Application{

	private Button btnOpen;
	private FlowPane flow;
	private Scene sc;
	
	@Override
	public void start(Stage st) {
		btnOpen = new Button("Abrir Ventana de Dialogo");
		btnOpen.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent e) {
				// The dialog is application-modal, so this window takes no input until the dialog
				// is closed.
				new DialogBox("Mensaje", "Hola este es un mensaje de prueba.");
			}
		});
		flow = new FlowPane();
		flow.getChildren().add(btnOpen);
		flow.setAlignment(Pos.CENTER);
		sc = new Scene(flow, 280, 120);
		st.setScene(sc);
		st.setTitle("DialogBox by ExampleDev");
		st.show();
	}

	public static void main(String[] args) {
		launch(args);
	}
}
