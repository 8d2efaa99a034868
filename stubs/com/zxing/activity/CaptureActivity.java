package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the zxing camera QR-code scanner screen (a camera device is not available here):
 * a plain screen where the code's text is typed instead of scanned. Confirm returns that text as
 * the {@code result} extra with RESULT_OK, the way the scanner hands back what it decoded.
 */
public class CaptureActivity extends Activity {

    private EditText resultEd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        resultEd = new EditText(this);
        resultEd.setHint("扫描结果");
        Button confirmBtn = new Button(this);
        confirmBtn.setText("确定");
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Empty input still returns RESULT_OK with an empty result; a real scan never
                // does.
                data.putExtra("result", resultEd.getText().toString());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        layout.addView(resultEd);
        layout.addView(confirmBtn);
        setContentView(layout);
    }
}
