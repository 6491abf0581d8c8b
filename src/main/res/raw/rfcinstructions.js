// RFC tutorial: one solid shape on the stage while the captions run.
window["RFCInstructions"] = window["rfcInstructions"] = {
  start: function (canvas) {
    var context = canvas.getContext("2d");
    context.fillStyle = "#1565C0";
    context.fillRect(0, 0, canvas.width, canvas.height);
    context.fillStyle = "#FB8C00";
    context.fillRect(canvas.width / 4, canvas.height / 4, canvas.width / 2, canvas.height / 2);
    runTutorial(3000);
  }
};
